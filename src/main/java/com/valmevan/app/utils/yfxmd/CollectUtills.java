/*
 * Every public method ends in log, either directly or through collect, onEvent, track or another
 * alias. log writes one Log.i line holding a kind, an event, the value of Constants.SUCCESS_CODE
 * and the context's class name, then any details joined by " | ". Separately, onPageStart and
 * onPageEnd flip a started flag, which canTrackPage reads and clearPending resets.
 */
package com.valmevan.app.utils.yfxmd;

import android.content.Context;
import android.util.Log;

import com.valmevan.app.utils.Constants;

/**
 * Usage statistics: events (by number or name, with an optional label and source), page starts
 * and ends, and clicks. There is no statistics service: every record goes to the device log
 * only, tagged with the screen that made it and the current city.
 */
public class CollectUtills {

    private static final String TAG = "CollectUtills";

    /**
     * The simple class name of the context given, such as "MainActivity", or "" when it is null.
     * It is fixed for this object's life.
     */
    private final String source;
    /**
     * Starts as source and is replaced by onPageStart or setPageName. It is read only when
     * onPageEnd gets a null page.
     */
    private String pageName;
    private boolean pageStarted;

    public CollectUtills(Context context) {
        this.source = context == null ? "" : context.getClass().getSimpleName();
        this.pageName = source;
    }

    /**
     * For example, log("event", 5, "a", "b") writes "event 5 city=<SUCCESS_CODE> from=<source> | a
     * | b". A null detail or event appears as "null", and with no details the line stops after the
     * source.
     */
    private void log(String kind, Object event, String... details) {
        StringBuilder line = new StringBuilder(kind).append(' ').append(event)
                .append(" city=").append(Constants.SUCCESS_CODE)
                .append(" from=").append(source);
        for (String detail : details) {
            line.append(" | ").append(detail);
        }
        Log.i(TAG, line.toString());
    }

    /**
     * Base of the single-number aliases below, which all forward here and so log the same "event"
     * line.
     */
    public void collect(int eventId) {
        log("event", eventId);
    }

    /**
     * label and sourceId are appended as two details in that order.
     */
    public void collect(int eventId, String label, String sourceId) {
        log("event", eventId, label, sourceId);
    }

    public void collectEvent(int eventId) {
        collect(eventId);
    }

    public void collectClick(int eventId) {
        log("click", eventId);
    }

    public void collectClick(String buttonName, String page) {
        log("click", buttonName, page);
    }

    public void collectActivity(String activityName, String page) {
        log("activity", activityName, page);
    }

    public void collectActivityClick(String activityName, String page) {
        log("activityClick", activityName, page);
    }

    public void collectCity(String cityId) {
        log("city", cityId);
    }

    public void collectPage(String page) {
        log("page", page);
    }

    public void collectDefaultSubmit() {
        log("submit", "default");
    }

    public void collectFlagTwoSubmit() {
        log("submit", "flag2");
    }

    public void onEvent(int eventId) {
        collect(eventId);
    }

    /**
     * Target of the record, report, trackEvent and trackEventWithId overloads that take a string.
     */
    public void onEvent(int eventId, String label) {
        log("event", eventId, label);
    }

    public void onEventWithLabel(int eventId, String label, String page) {
        log("event", eventId, label, page);
    }

    public void open(int eventId) {
        collect(eventId);
    }

    public void record(int eventId) {
        collect(eventId);
    }

    public void record(int eventId, String label) {
        onEvent(eventId, label);
    }

    public void recordEvent(int eventId) {
        collect(eventId);
    }

    public void logEvent(int eventId) {
        collect(eventId);
    }

    public void report(int eventId) {
        collect(eventId);
    }

    public void report(int eventId, String label) {
        onEvent(eventId, label);
    }

    public void track(int eventId) {
        collect(eventId);
    }

    /** A named success event, such as a finished chat or a submitted entrustment. */
    public void track(Context context, String eventName) {
        // The context argument is not used. The line is tagged with the source taken in the
        // constructor.
        log("event", eventName);
    }

    public void trackEvent(int eventId) {
        collect(eventId);
    }

    public void trackEvent(int eventId, String label) {
        onEvent(eventId, label);
    }

    public void trackEventWithId(int eventId, String id) {
        onEvent(eventId, id);
    }

    public void trackEventWithLabel(String eventName, String label) {
        log("event", eventName, label);
    }

    public void trackContactEvent(Context context, String eventName) {
        // Logs the same kind of line as track, so contact events are logged only as "event".
        track(context, eventName);
    }

    public void trackShareClick(String house) {
        // onShareClick and reportShare both forward here.
        log("share", house);
    }

    public void onShareClick(String house) {
        trackShareClick(house);
    }

    public void reportShare(String house) {
        trackShareClick(house);
    }

    public void trackContactBrokerClick(String house) {
        log("contactBroker", house);
    }

    public void onContactBrokerClick(String house) {
        trackContactBrokerClick(house);
    }

    public void onConcernClick(String house) {
        log("concern", house);
    }

    public void trackMapClick(String house) {
        log("map", house);
    }

    public void recordMapClick(String house) {
        trackMapClick(house);
    }

    public void trackCalculatorClick(String house) {
        log("calculator", house);
    }

    public void recordCalculatorClick(String house) {
        trackCalculatorClick(house);
    }

    public void onEntrustSubmitClick() {
        log("submit", "entrust");
    }

    /** Forgets the page started last, so no end is recorded for it. */
    public void clearPending() {
        // pageName is kept, so a later onPageEnd(null) still logs the last page's name.
        pageStarted = false;
    }

    public void setPageName(String name) {
        this.pageName = name;
    }

    /** Whether a page may start: none is open, waiting for its end. */
    public boolean canTrackPage() {
        // This is only read here, never enforced. onPageStart starts a page even while another is
        // open, so callers must check first.
        return !pageStarted;
    }

    public void onPageStart(String page) {
        pageName = page;
        pageStarted = true;
        // A second start without an end overwrites pageName, and the earlier page is never ended
        // by name.
        log("pageStart", page);
    }

    public void onPageEnd(String page) {
        pageStarted = false;
        // After onPageStart("detail"), onPageEnd(null) logs "pageEnd detail". Before any start it
        // logs the source name.
        log("pageEnd", page == null ? pageName : page);
    }

    public void pageStart(String page) {
        onPageStart(page);
    }

    public void pageEnd(String page) {
        onPageEnd(page);
    }
}
