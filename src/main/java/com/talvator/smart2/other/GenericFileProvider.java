/*
 * FileProvider subclass with an empty body, so it inherits all of FileProvider's URI-sharing
 * behavior unchanged.
 */
package com.talvator.smart2.other;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
