/*
 * Room row for table_online recording an online or stay event: page, integer action code, stay
 * time and extra parameters. A row can be built as a copy of another row, from
 * PageStayOnlineEntity or AppStayOnlineEntity rows, or from a TrackProto.Online message, and
 * toProto converts it back. The is* methods classify the action code.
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

import onlineproto.TrackProto;

@Entity(tableName = "table_online")
public final class OnlineEntity {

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
/**
 * Codes tested below: 0 start, 2 pause, 3 end, 4 resume, and isPaused is true for 1 or 4.
 */
@SerializedName("action")
@ColumnInfo(name = "action")
public int action;
@SerializedName("sdk_ver")
@ColumnInfo(name = "sdk_ver")

public String sdkVersion;
@SerializedName("stay_time")
@ColumnInfo(name = "stay_time")
public long stayTime;
@SerializedName("extra_param")
@ColumnInfo(name = "extra_param")
public Map<String, String> extraParams;

public OnlineEntity() {
}

/**
 * The copy shares the same extraParams map object, so changes to the map are seen through both
 * rows.
 */
public OnlineEntity(OnlineEntity row) {
this.transactionId = row.transactionId;
this.sdkId = row.sdkId;
this.deviceId = row.deviceId;
this.time = row.time;
this.page = row.page;
this.action = row.action;
this.sdkVersion = row.sdkVersion;
this.stayTime = row.stayTime;
this.extraParams = row.extraParams;
}

public OnlineEntity(PageStayOnlineEntity row) {
this.transactionId = row.transactionId;
this.sdkId = row.sdkId;
this.deviceId = row.deviceId;
this.time = row.time;
this.page = row.page;
this.action = row.action;
this.sdkVersion = row.sdkVersion;
this.stayTime = row.stayTime;
this.extraParams = row.extraParams;
}

/**
 * An AppStayOnlineEntity keeps its timestamp in collectTime, which becomes time here.
 */
public OnlineEntity(AppStayOnlineEntity row) {
this.transactionId = row.transactionId;
this.sdkId = row.sdkId;
this.deviceId = row.deviceId;
this.time = row.collectTime;
this.page = row.page;
this.action = row.action;
this.sdkVersion = row.sdkVersion;
this.stayTime = row.stayTime;
this.extraParams = row.extraParams;
}

/**
 * Extras with a repeated key keep the last value.
 */
public OnlineEntity(TrackProto.Online proto) {
this.transactionId = proto.getTransactionId();
this.sdkId = proto.getSdkId();
this.deviceId = proto.getDeviceId();
this.time = proto.getTime();
this.page = proto.getPage();
this.action = proto.getAction();
this.sdkVersion = proto.getSdkVer();
this.stayTime = proto.getStayTime();
HashMap<String, String> extraParams = new HashMap<>();
for (TrackProto.Online.Extra extra : proto.getExtraParamList()) {
extraParams.put(extra.getKey(), extra.getValue());
}
this.extraParams = extraParams;
}

/**
 * One row per Online entry, in message order; no entries give an empty list.
 */
public static List<OnlineEntity> fromList(TrackProto proto) {
List<OnlineEntity> result = new ArrayList<>();
for (TrackProto.Online event : proto.getOnlineList()) {
result.add(new OnlineEntity(event));
}
return result;
}

public Boolean isPause() {

return this.action == 2;
}

public Boolean isEnd() {

return this.action == 3;
}

public Boolean isStart() {
return this.action == 0;
}

public Boolean isResume() {
return this.action == 4;
}

/**
 * Code 4 makes both this and isResume true, while code 2, which isPause accepts, is false here.
 */
public Boolean isPaused() {
return this.action == 1 || this.action == 4;
}


public TrackProto.Online toProto() {
TrackProto.Online.Builder builder = TrackProto.Online.newBuilder();

 // Stored sdkId and deviceId are replaced by the current process name and configured device id.
 builder.setSdkId(TrackManager.getInstance().getProcessName());

// Protobuf setters reject null, so page, sdkVersion and transactionId must be set, and extraParams
// must be non-null for the loop below.
builder.setDeviceId(TrackPreferences.getConfig().getDeviceId())
.setTime(time).setPage(page).setAction(action).setSdkVer(sdkVersion).setStayTime(stayTime).setTransactionId(transactionId);

for (Map.Entry<String, String> entry : extraParams.entrySet()) {
TrackProto.Online.Extra.Builder extraBuilder = TrackProto.Online.Extra.newBuilder();
extraBuilder.setKey(entry.getKey());
extraBuilder.setValue(entry.getValue());
builder.addExtraParam(extraBuilder);
}
return builder.build();
}

@NonNull
@Override
public String toString() {
return "OnlineEntity{" +
"transactionId='" + transactionId + '\'' +
", sdkId='" + sdkId + '\'' +
", deviceId='" + deviceId + '\'' +
", collectTime=" + time +
", page='" + page + '\'' +
", action=" + action +
", sdkVersion='" + sdkVersion + '\'' +
", stayTime=" + stayTime +
", extraParams=" + extraParams +
'}';
}
}
