// Stand-in for the Skobbler SDK class SKAnimationSettings.
package com.skobbler.ngx.map;

/**
 * How an annotation appears. The stand-in shows every annotation at once.
 */
public class SKAnimationSettings {
    public static final SKAnimationSettings ANIMATION_NONE = new SKAnimationSettings();
}
