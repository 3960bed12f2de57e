/*
 * Marks an activity that hosts SDK screens; it serves them as their ViewCallback.
 */
package com.pelmevo.gamesdk.interfaces;

public interface ViewHost extends ViewCallback {
}
