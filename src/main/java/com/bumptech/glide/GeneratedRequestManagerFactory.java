/*
 * Glide uses this request manager factory to hand out GlideRequests, the typed RequestManager
 * subclass, built from the same Glide instance, lifecycle, tree node and context it receives.
 */
package com.bumptech.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aminography.redirectglide.GlideRequests;

public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
