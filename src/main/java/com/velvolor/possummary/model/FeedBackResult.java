package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 意见反馈的回应（postFeedback）。现有代码不读任何字段。
 */
public class FeedBackResult implements Serializable {

}
