/*
 * Subclasses the support FileProvider with an empty body, so it behaves exactly like it.
 */
package com.jaltevik;

import android.support.v4.content.FileProvider;

public class RoseGenericFileProvider extends FileProvider {
}
