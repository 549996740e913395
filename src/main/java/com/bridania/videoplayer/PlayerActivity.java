package com.bridania.videoplayer;

import android.app.Activity;

public class PlayerActivity extends Activity {
}
