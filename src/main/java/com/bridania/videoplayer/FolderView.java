package com.bridania.videoplayer;

import android.app.Activity;

public class FolderView extends Activity {
}
