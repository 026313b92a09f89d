package com.velvolor.possummary.model;

import java.io.Serializable;

/**
 * 我的提现记录（getWithdrawalRecord 的列表项）。现有代码不读任何字段。
 */
public class BillDataResult implements Serializable {

}
