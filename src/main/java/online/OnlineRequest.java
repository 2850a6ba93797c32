package online;

import java.util.List;

import lombok.Builder;
import onlineproto.TrackProto;

/**
 * One online/upload request: the online rows as protobuf items, with the app stay row's collect
 * time and stay time.
 */
@Builder
public final class OnlineRequest {
    public final long collectTime;
    public final long stayTime;
    public final List<TrackProto.Online> items;

    public TrackProto toProto() {
        return TrackProto.newBuilder()
                .setCollectTime(collectTime)
                .setStayTime(stayTime)
                .addAllOnline(items)
                .build();
    }

    public byte[] toByteArray() {
        return toProto().toByteArray();
    }

    @Override
    public String toString() {
        return toProto().toString();
    }
}
