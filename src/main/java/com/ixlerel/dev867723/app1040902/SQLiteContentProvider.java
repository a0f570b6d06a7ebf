/*
 * Abstract content provider base keeping a per-thread transaction flag.
 */
package com.ixlerel.dev867723.app1040902;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
  private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<>();
}
