/*
 * Presenter contract for submitting feedback text together with contact info.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface FeedBackPresenterIF {

    void sumbitFeedBack(String content, String contactInfo);
}
