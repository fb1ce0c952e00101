/*
 * Enumerates four kinds of ad and task list.
 */
package com.cytelin;

public enum  AdType {
    ADLIST,
    ADSIGNTASKLIST,
    ADTIMETASKLIST,
    ADINSTALLTASKLIST
}
