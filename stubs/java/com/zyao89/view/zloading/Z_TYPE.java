// Stand-in for the unserved ZLoading library: only the members the app calls.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    ELASTIC_BALL
}
