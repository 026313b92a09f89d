package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 发货结果. The app only checks that the call succeeded and reads no field.
 */
public class SendOrderResult implements Serializable {
}
