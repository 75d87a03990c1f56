package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity: the Unity engine can't run here, so this is a plain
 * Activity that the game's MainActivity extends.
 */
public class UnityPlayerActivity extends Activity {
}
