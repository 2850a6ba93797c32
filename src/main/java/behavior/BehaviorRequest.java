package behavior;

import java.util.List;

import behaviorproto.BehaviorProto;
import lombok.Builder;

/**
 * One behavior/upload request: the behavior rows as protobuf items.
 */
@Builder
public final class BehaviorRequest {
    public final List<BehaviorProto.Behavior> items;

    public BehaviorProto toProto() {
        return BehaviorProto.newBuilder().addAllBehavior(items).build();
    }

    public byte[] toByteArray() {
        return toProto().toByteArray();
    }

    @Override
    public String toString() {
        return toProto().toString();
    }
}
