/*
 * Mutable holder pairing a surah number with an ayah number, plus an id that is assigned
 * separately through setId.
 */
package com.alvifen.quranemajeedapp.org.madani.models;

public class Bookmark {

    /**
     * Stays null until setId is called, because the constructor sets only the two numbers.
     */
    private Integer id;
    private Integer surahNumber;
    private Integer ayahNumber;

    public Bookmark(Integer surahNumber, Integer ayahNumber) {
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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
}
