/*
 * Static settings shared across the program. Settings.initPrefs overwrites the mutable fields from
 * stored preferences; the final fields are fixed constants.
 */
package com.velmerex.settings;

public class MOTION {

    public static final int VIR_WIDTH = 50;
    public static final int VIR_HGT = 50;
    public static int VP_W, VP_H;

    public static float DISP = -40; // displacement
    public static int RADIUS = 2;
    public static int bg = 0;
    public static boolean sound = true;

    public static boolean ripple = true;
    public static int rippleDensity = 2;
    public static boolean tail = false;

    public static boolean drop = false;
    public static int density = 30;
    public static int speed = 1;
    public static int size = 1;
    public static int type = 1;

    // wave
    public static final float INV_W = 1f / VIR_WIDTH;
    /**
     * Reciprocals of the virtual grid size, for example 1/50 = 0.02.
     */
    public static final float INV_H = 1f / VIR_HGT;
    public static final float DAMP = .9f;
    public static final float ACCUM_TIME = 0.045f;

    /**
     * The name of the SharedPreferences file that Settings reads and writes.
     */
    public static final String SP_NAME = "newRip";
}
