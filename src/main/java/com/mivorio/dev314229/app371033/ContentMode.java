/*
 * Has one constant, NONE, so that is the only value callers can pass as a mode.
 */
package com.mivorio.dev314229.app371033;

/**
 * What ActivityHooks places in a screen's content layout.
 */
public enum ContentMode {
	NONE
}
