/*
 * Holds a fixed array of three integer attribute resource IDs.
 */
package com.braletor.film.video;

public final class AttrIds {
  public static final int[] attrIds = {
    2130903154,
     2130904337,
     2130904339,
  };
}
