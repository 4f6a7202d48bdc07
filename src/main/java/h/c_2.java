package h;

import a0.l_2;
import a0.m_2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aminography.redirectglide.GlideRequests;

public final class c_2 implements l_2.b_2 {
    @NonNull
    @Override
    public j_2 a(@NonNull e_2 glide, @NonNull a0.h_2 lifecycle, @NonNull m_2 treeNode, @NonNull Context context) {
        // Every request manager built here is a GlideRequests, whatever the lifecycle or context.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
