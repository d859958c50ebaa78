/*
 * Carries one search result between the search code and the screens that list hits: where the hit
 * is and its two texts. Each field stays null until its setter runs.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

/**
 * One search hit: where it is, the searched text, and the ayah text with diacritics.
 */
public class SearchDTO {

    /**
     * Integer rather than int, so unboxing this before setSurahNumber runs throws
     * NullPointerException.
     */
    private Integer surahNumber;
    private Integer ayahNumber;
    private String text;
    private String textWithAraab;

    public Integer getSurahNumber() {
        return surahNumber;
    }

    public void setSurahNumber(Integer surahNumber) {
        this.surahNumber = surahNumber;
    }

    public Integer getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(Integer ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextWithAraab() {
        return textWithAraab;
    }

    public void setTextWithAraab(String textWithAraab) {
        this.textWithAraab = textWithAraab;
    }
}
