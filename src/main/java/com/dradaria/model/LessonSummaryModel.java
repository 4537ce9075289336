package com.dradaria.model;

/**
 * The school API's answer of the same name (ApiInterface); no screen reads its fields yet.
 */
public class LessonSummaryModel {
}
