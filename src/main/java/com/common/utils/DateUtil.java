/*
 * Declares an empty DateUtil class with no members or behavior.
 */
package com.common.utils;

public class DateUtil {
}
