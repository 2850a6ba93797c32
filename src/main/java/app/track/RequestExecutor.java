package app.track;

import androidx.annotation.IntRange;

import com.dorvero.lib_track.exception.TokenInvalidException;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import tc.e;

import xa.h;

public interface RequestExecutor {

    <T> T request(e request, Type type);

    class TokenRetryFunction implements bb.g_2<h<Throwable>, ld.a_2<?>> {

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
        public ld.a_2<?> apply(h<Throwable> throwableFlowable) {
            return throwableFlowable.f(delayMillis, TimeUnit.MILLISECONDS).q(throwable -> shouldRetry(throwable));
        }

        private ld.a_2<?> shouldRetry(Throwable throwable) {
            if (throwable instanceof TokenInvalidException) {
                retryCount++;
                // With maxRetries 3, the first three token errors call signal.g(); the fourth,
                // like any other error, goes to h.o(throwable).
                if (retryCount <= maxRetries) {
                    return signal.g().v(intervalMillis).G();
                }
            }
            return h.o(throwable);
        }
    }
}
