/*
 * Maps an integer index to one of ten color resources, repeating every ten indices, with a
 * separate set of ten for each value of isLightMode. The result is the resolved ARGB int from
 * ContextCompat.getColor, and some slots share a resource, so different indices can give the same
 * color.
 */
package com.dradaria.Utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.myclasscampus.dradaria.R;

public class ColorPalette {

    public int getColor(Context context, int colorIndex, boolean isLightMode) {
        // Only the last decimal digit picks the slot, so 23 and 3 both land on slot 3: teal_new
        // when isLightMode is true, orange_light_new otherwise. A negative index leaves a negative
        // remainder, such as -3 % 10 = -3, which matches none of 0 to 8 and so takes the final
        // else branch.
        int normalizedIndex = colorIndex % 10;

        // When isLightMode is true this branch uses the resources without the _light suffix. Slots
        // 1 and 4 both give orange_new, and slots 3 and 9 both give teal_new.
        if (isLightMode) {
            if (normalizedIndex == 0) {
                return ContextCompat.getColor(context, R.color.deep_blue_new);
            } else if (normalizedIndex == 1) {
                return ContextCompat.getColor(context, R.color.orange_new);
            }else if (normalizedIndex == 2){
                return ContextCompat.getColor(context, R.color.red_new);
            } else if (normalizedIndex == 3) {
                return ContextCompat.getColor(context, R.color.teal_new);

            } else if (normalizedIndex == 4) {
                return ContextCompat.getColor(context, R.color.orange_new);

            } else if (normalizedIndex == 5) {
                return ContextCompat.getColor(context, R.color.blue_new);

            } else if (normalizedIndex == 6) {
                return ContextCompat.getColor(context, R.color.black_new);

            } else if (normalizedIndex == 7) {
                return ContextCompat.getColor(context, R.color.purple_new);

            } else if (normalizedIndex == 8) {
                return ContextCompat.getColor(context, R.color.pink_new);

            } else {
                return ContextCompat.getColor(context, R.color.teal_new);
            }

        }
        else{
            // In this set slots 1 and 6 both give red_light_new, and slots 3 and 9 both give
            // orange_light_new.
            if (normalizedIndex == 0) {
                return ContextCompat.getColor(context, R.color.deep_blue_light_new);
            } else if (normalizedIndex == 1) {
                return ContextCompat.getColor(context, R.color.red_light_new);
            }else if (normalizedIndex == 2){
                return ContextCompat.getColor(context, R.color.teal_light_new);

            } else if (normalizedIndex == 3) {
                return ContextCompat.getColor(context, R.color.orange_light_new);

            } else if (normalizedIndex == 4) {
                return ContextCompat.getColor(context, R.color.blue_light_new);

            } else if (normalizedIndex == 5) {
                return ContextCompat.getColor(context, R.color.emerald_light_new);

            } else if (normalizedIndex == 6) {
                return ContextCompat.getColor(context, R.color.red_light_new);

            } else if (normalizedIndex == 7) {
                return ContextCompat.getColor(context, R.color.purple_light_new);

            } else if (normalizedIndex == 8) {
                return ContextCompat.getColor(context, R.color.pink_light_new);

            } else {
                return ContextCompat.getColor(context, R.color.orange_light_new);
            }

        }

    }
}
