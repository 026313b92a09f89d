// Stand-in for the Baidu OCR SDK's GeneralResult: the lines of text read from a photo, and the raw JSON answer.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private String jsonRes;
    private List<WordSimple> wordList;

    public String getJsonRes() {
        return jsonRes;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
