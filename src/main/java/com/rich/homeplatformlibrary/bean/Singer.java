package com.rich.homeplatformlibrary.bean;

/**
 * Part of a reply whose fields no caller reads.
 */
public class Singer {
}
