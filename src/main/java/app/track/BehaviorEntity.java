/*
 * Room row for table_behavior holding one tracked behavior event, with Gson names matching the
 * column names. It converts to and from the BehaviorProto protobuf message. fromList unpacks a
 * batch message into rows, and toProto rebuilds one message from a row. Extra parameters are held
 * as a map and carried in the message as repeated key/value Extra entries.
 */
package app.track;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.dorvero.lib_track.TrackManager;
import com.dorvero.lib_track.TrackPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import behaviorproto.BehaviorProto;

@Entity(tableName = "table_behavior")
public final class BehaviorEntity {

/**
 * Primary key; it starts as the literal string "null" so the NonNull column has a value before a
 * real id is assigned.
 */
@SerializedName("transaction_id")
@ColumnInfo(name = "transaction_id")
@PrimaryKey

@NonNull
public String transactionId = "null";
@SerializedName("sdk_id")
@ColumnInfo(name = "sdk_id")
public String sdkId;
@SerializedName("device_id")
@ColumnInfo(name = "device_id")
public String deviceId;
@SerializedName("time")
@ColumnInfo(name = "time")
public long time;
@SerializedName("page")
@ColumnInfo(name = "page")
public String page;
@SerializedName("segment")
@ColumnInfo(name = "segment")
public String segment;
@SerializedName("action")
@ColumnInfo(name = "action")
public String action;
@SerializedName("event")
@ColumnInfo(name = "event")
public String event;
@SerializedName("resource")
@ColumnInfo(name = "resource")
public String resource;
@SerializedName("resource_type")
@ColumnInfo(name = "resource_type")
public String resourceType;
@SerializedName("sdk_ver")
@ColumnInfo(name = "sdk_ver")

public String sdkVersion;

/**
 * toProto iterates this map, so it must be non-null before that call.
 */
@SerializedName("extra_param")
@ColumnInfo(name = "extra_param")
public Map<String, String> extraParams;

   public BehaviorEntity() {
}

   /**
    * Copies every proto field; extras with a repeated key keep the last value because HashMap.put
    * overwrites.
    */
   public BehaviorEntity(BehaviorProto.Behavior proto) {
this.transactionId = proto.getTransactionId();
this.sdkId = proto.getSdkId();
this.deviceId = proto.getDeviceId();
this.time = proto.getTime();
this.page = proto.getPage();
this.segment = proto.getSegment();
this.action = proto.getAction();
this.event = proto.getEvent();
this.resource = proto.getResource();
this.resourceType = proto.getResourceType();
this.sdkVersion = proto.getSdkVer();
HashMap<String, String> extraParams = new HashMap<>();
for (BehaviorProto.Behavior.Extra extra : proto.getExtraParamList()) {
extraParams.put(extra.getKey(), extra.getValue());
}
this.extraParams = extraParams;
}

    /**
     * Builds one row per Behavior, in message order; a message with no behaviors gives an empty
     * list.
     */
    public static List<BehaviorEntity> fromList(BehaviorProto proto) {
List<BehaviorEntity> result = new ArrayList<>();
for (BehaviorProto.Behavior event : proto.getBehaviorList()) {
result.add(new BehaviorEntity(event));
}
return result;
}

 public BehaviorProto.Behavior toProto() {
BehaviorProto.Behavior.Builder builder = BehaviorProto.Behavior.newBuilder();
 // The stored sdkId and deviceId are not used here: each message is stamped with the current
 // process name and configured device id, so a row read back later is re-stamped.
 builder.setSdkId(TrackManager.getInstance().getProcessName());

// Generated protobuf setters throw NullPointerException on null, so page, segment, action, event,
// resource, resourceType, sdkVersion and transactionId must all be set.
builder.setDeviceId(TrackPreferences.getConfig().getDeviceId())
.setTime(time).setPage(page).setSegment(segment).setAction(action).setEvent(event).setResource(resource).setResourceType(resourceType).setSdkVer(sdkVersion).setTransactionId(transactionId);

for (Map.Entry<String, String> entry : extraParams.entrySet()) {
BehaviorProto.Behavior.Extra.Builder extraBuilder = BehaviorProto.Behavior.Extra.newBuilder();
extraBuilder.setKey(entry.getKey());
extraBuilder.setValue(entry.getValue());
builder.addExtraParam(extraBuilder);
}
return builder.build();
}

@NonNull
@Override
public String toString() {
return "BehaviorEntity{" +
"transactionId='" + transactionId + '\'' +
", sdkId='" + sdkId + '\'' +
", deviceId='" + deviceId + '\'' +
", collectTime=" + time +
", page='" + page + '\'' +
", segment='" + segment + '\'' +
", action='" + action + '\'' +
", event='" + event + '\'' +
", resourceId='" + resource + '\'' +
", resourceType='" + resourceType + '\'' +
", sdkVersion='" + sdkVersion + '\'' +
", extraParams=" + extraParams +
'}';
}
}
