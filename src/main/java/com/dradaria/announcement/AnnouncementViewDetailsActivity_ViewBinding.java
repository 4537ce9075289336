/*
 * Connects each view field of AnnouncementViewDetailsActivity to the layout and later disconnects
 * it. The constructor looks up every id in the given root view and assigns the result to the
 * matching field, so all of them are set before initialization touches any view. unbind reverses
 * this by nulling each field and dropping the target reference, and a second call throws.
 */
package com.dradaria.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradaria.announcement.UtilsLikeAnimation.LikeButton;
import com.myclasscampus.dradaria.R;

/**
 * ButterKnife.bind on the activity finds this class from the activity's class name and passes the
 * window's decor view as the root.
 */
public class AnnouncementViewDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; that null is what marks the bindings as cleared.
     */
    private AnnouncementViewDetailsActivity target;


    public AnnouncementViewDetailsActivity_ViewBinding(AnnouncementViewDetailsActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is not
        // found or the view is not of the given class, so the layout must contain every one of
        // these ids with a matching view type.
        target.imgActionInfo = Utils.findRequiredViewAsType(view,R.id.imgActionInfo, "field 'imgActionInfo'", ImageView.class);
        target.txtMessageNew = Utils.findRequiredViewAsType(view,R.id.txtMessageNew, "field 'txtMessageNew'", TextView.class);
        target.txtUserSelected = Utils.findRequiredViewAsType(view,R.id.txtUserSelected, "field 'txtUserSelected'", TextView.class);
        target.txtSMSStatus = Utils.findRequiredViewAsType(view,R.id.txtSMSStatus, "field 'txtSMSStatus'", TextView.class);
        target.dummyLine = Utils.findRequiredViewAsType(view,R.id.dummyLine, "field 'dummyLine'", LinearLayout.class);
        // Layout ids and field names differ here: thumb_button feeds thumbButton, just as card_bg
        // feeds cardBg.
        target.thumbButton = Utils.findRequiredViewAsType(view,R.id.thumb_button, "field 'thumbButton'", LikeButton.class);
        target.txtCountLikes = Utils.findRequiredViewAsType(view,R.id.txtCountLikes, "field 'txtCountLikes'", TextView.class);
        target.txtWatchListViews = Utils.findRequiredViewAsType(view,R.id.txtWatchListViews, "field 'txtWatchListViews'", TextView.class);
        target.cardBg = Utils.findRequiredViewAsType(view,R.id.card_bg, "field 'cardBg'", LinearLayout.class);
        target.likeViewContainer = Utils.findRequiredViewAsType(view,R.id.likeViewContainer, "field 'likeViewContainer'", LinearLayout.class);
        target.cardContainer = Utils.findRequiredViewAsType(view,R.id.cardContainer,"field 'cardContainer'",CardView.class);
        target.txtAddAllAttechment = Utils.findRequiredViewAsType(view,R.id.txtAddAllAttechment,"field 'txtAddAllAttechment'",TextView.class);
        target.txtRoles = Utils.findRequiredViewAsType(view,R.id.txtRoles,"field 'txtRoles'", TextView.class);
        target.rvRoles =Utils.findRequiredViewAsType(view,R.id.rvRoles,"field 'rvRoles'", RecyclerView.class);
        target.cardRoleContainer = Utils.findRequiredViewAsType(view,R.id.cardRoleContainer,"field 'cardRoleContainer'", CardView.class);
        target.rvInstitute = Utils.findRequiredViewAsType(view,R.id.rvInstitute,"field 'rvInstitute'", RecyclerView.class);
        target.txtEditedBy = Utils.findRequiredViewAsType(view,R.id.txtEditedBy,"field 'txtEditedBy'", TextView.class);
        target.txtEditedAt = Utils.findRequiredViewAsType(view,R.id.txtEditedAt,"field 'txtEditedAt'", TextView.class);
        target.editByContainer = Utils.findRequiredViewAsType(view,R.id.editByContainer,"field 'editByContainer'", LinearLayout.class);



    }

    @Override
    public void unbind() {
        AnnouncementViewDetailsActivity target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is kept in a local and detached before its fields are nulled.
        this.target = null;

        // Nulling each field means the activity no longer holds references to these views.
        target.imgActionInfo = null;
        target.txtMessageNew = null;
        target.txtUserSelected = null;
        target.txtSMSStatus = null;
        target.dummyLine = null;
        target.thumbButton = null;
        target.txtCountLikes = null;
        target.txtWatchListViews = null;
        target.cardBg = null;
        target.likeViewContainer = null;
        target.cardContainer = null;
        target.txtAddAllAttechment = null;
        target.txtRoles = null;
        target.rvRoles = null;
        target.cardRoleContainer = null;
        target.rvInstitute = null;
        target.txtEditedBy = null;
        target.txtEditedAt = null;
        target.editByContainer = null;

    }
}
