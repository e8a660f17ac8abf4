/*
 * Wraps the key-value map returned by the payment client, copying resultStatus, result and memo. A
 * key missing from the map leaves its field null. toString prints all three values.
 */
package com.telnovel.android.ali;

import java.util.Map;

/**
 * The answer of the payment client: resultStatus (9000 paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result;
    }
}
