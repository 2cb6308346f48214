package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for submitting user feedback together with contact details.
 */
public interface FeedBackPresenterIF {
    /**
     * 提交反馈
     * @param content
     * @param contract
     */
    void sumbitFeedBack(String content, String contract);

}
