/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package com.calnotix.photo.camera;

import android.app.Activity;

public class TakePhoto extends Activity {
}
