package com.baidu.mobads.h;

import android.text.TextUtils;

class CrashTraceReporter
  implements Runnable
{
  final q owner;

  CrashTraceReporter(q paramq)
  {
    this.owner = paramq;
  }

  public void run()
  {
    try
    {
      // Reports only when a stored crash trace exists, then lets the owner run d().
      String str1 = q.access$4300(this.owner, "key_crash_trace");
      if (!TextUtils.isEmpty(str1))
      {
        String str2 = q.access$4300(this.owner, "key_crash_source");
        com.baidu.mobads.c.a.a().a(str2, str1);
        this.owner.d();
      }
    }
    catch (Exception localException)
    {
      // Any failure is logged rather than thrown, so this task never ends in an exception.
      com.baidu.mobads.j.m.a().f().e(localException);
    }
  }
}
