package com.rich.homeplatformlibrary.util;

/**
 * Held as a field by the response handlers, which call none of its members.
 */
public class DesUtils {
}
