/*
 * Declares no members, so all push handling comes from MeizuPushReceiver.
 */
package com.pelreza.escort.push.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMeiZuMessageReceiver extends MeizuPushReceiver {}
