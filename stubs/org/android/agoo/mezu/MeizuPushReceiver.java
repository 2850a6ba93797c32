// Stand-in for Umeng push's Meizu channel receiver, org.android.agoo.mezu.MeizuPushReceiver (no registry
// serves the Meizu channel). A plain receiver: Meizu's push service, which alone sends it broadcasts, is
// not on this host, so it has nothing to receive.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
