package com.obvavo.core.statistics;

import com.obvavo.core.tool.LogTool;

/** Stand-in: no analytics service is in this build, so events are only logged. */
public class ReportEventFactory {

    public static ReportEventFactory make() {
        return new ReportEventFactory();
    }

    public void onEvent(String eventId) {
        LogTool.d("ReportEvent", eventId);
    }
}
