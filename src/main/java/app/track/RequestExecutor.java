package app.track;

import androidx.annotation.IntRange;

import com.dorvero.lib_track.exception.TokenInvalidException;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public interface RequestExecutor {

    <T> T request(Call request, Type type);

    class TokenRetryFunction implements Function<Flowable<Throwable>, Publisher<?>> {

        public final int maxRetries;
        public final int delayMillis;
        public final int intervalMillis = 1;
        /**
         * Never reset, so it counts token errors over the life of this instance, not per request.
         */
        public int retryCount;
        public final TrackRemoteRepository signal = new TrackRemoteRepository();

        public TokenRetryFunction(@IntRange(from = 1, to = 5) int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        @Override
        public Publisher<?> apply(Flowable<Throwable> throwableFlowable) {
            return throwableFlowable.delay(delayMillis, TimeUnit.MILLISECONDS).flatMap(throwable -> shouldRetry(throwable));
        }

        private Publisher<?> shouldRetry(Throwable throwable) {
            if (throwable instanceof TokenInvalidException) {
                retryCount++;
                // With maxRetries 3, the first three token errors call signal.refreshTokenSingle(); the fourth,
                // like any other error, goes to Flowable.error(throwable).
                if (retryCount <= maxRetries) {
                    return signal.refreshTokenSingle().retry(intervalMillis).toFlowable();
                }
            }
            return Flowable.error(throwable);
        }
    }
}
