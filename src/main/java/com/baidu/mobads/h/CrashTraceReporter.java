/*
 * Runnable that reads the values stored under "key_crash_trace" and "key_crash_source" through its
 * owner; when the trace is non-empty, it passes source and trace to com.baidu.mobads.c.a.a().a and
 * then calls owner.d(). Exceptions go to m.a().f().e.
 */
package com.baidu.mobads.h;

import android.text.TextUtils;

class CrashTraceReporter
  implements Runnable
{
  final q owner;

  CrashTraceReporter(q owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    try
    {
      String crashTrace = q.access$4300(this.owner, "key_crash_trace");
      if (!TextUtils.isEmpty(crashTrace))
      {
        String crashSource = q.access$4300(this.owner, "key_crash_source");
        com.baidu.mobads.c.a.a().a(crashSource, crashTrace);
        this.owner.d();
      }
    }
    catch (Exception e)
    {
      com.baidu.mobads.j.m.a().f().e(e);
    }
  }
}
