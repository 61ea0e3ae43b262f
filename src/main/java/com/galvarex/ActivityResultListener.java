/*
 * Receives request code, result code and data; added listeners run in the order they were added.
 */
package com.galvarex;

import android.content.Intent;

/**
 * Implemented on the Unity side to receive every result that reaches GalvaRexUnityActivity.
 */
public interface ActivityResultListener
{
  public void OnActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
}
