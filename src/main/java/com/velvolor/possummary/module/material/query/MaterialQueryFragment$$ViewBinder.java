/*
 * Connects MaterialQueryFragment's fields to views in its inflated layout and routes clicks from
 * four views to the fragment's OnClick method. bind looks up each required view by id, casts it to
 * the field's type and stores it. unbind clears the six view fields so the fragment no longer
 * holds them.
 */
package com.velvolor.possummary.module.material.query;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class MaterialQueryFragment$$ViewBinder<T extends MaterialQueryFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description of the field or method it serves, so a
   * missing id in the layout fails with that text instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder,final T target,Object source){
    View view;
    target.mLayoutScreen = finder.castView((View)finder.findRequiredView(source,R.id.layout_screen,"field 'mLayoutScreen'"),R.id.layout_screen,"field 'mLayoutScreen'");
    target.mSearchText = finder.castView((View)finder.findRequiredView(source,R.id.material_query_search_text,"field 'mSearchText'"),R.id.material_query_search_text,"field 'mSearchText'");
    // The search icon is both stored in mSearch and given a click listener, so the looked-up view
    // is kept in a local and reused for both steps.
    view = (View)finder.findRequiredView(source,R.id.material_query_search,"field 'mSearch' and method 'OnClick'");
    target.mSearch = finder.castView(view,R.id.material_query_search,"field 'mSearch'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener(){
       @Override public void doClick(View p0){

           target.OnClick(p0);
            }
            });
    target.mRecyclerViewMaterialType = finder.castView((View)finder.findRequiredView(source,R.id.recycler_view_material_type,"field 'mRecyclerViewMaterialType'"),R.id.recycler_view_material_type,"field 'mRecyclerViewMaterialType'");
    target.mRecyclerViewActivateState = finder.castView((View)finder.findRequiredView(source,R.id.recycler_view_activate_state,"field 'mRecyclerViewActivateState'"),R.id.recycler_view_activate_state,"field 'mRecyclerViewActivateState'");
    target.mRecycleViewMaterialInfo = finder.castView((View)finder.findRequiredView(source,R.id.recycle_view_material_info,"field 'mRecycleViewMaterialInfo'"),R.id.recycle_view_material_info,"field 'mRecycleViewMaterialInfo'");
    // The cancel, confirm and shadow views are not kept in fields; they are looked up only to
    // forward clicks, which is why unbind has nothing to clear for them.
    view = (View)finder.findRequiredView(source,R.id.btn_cancel,"method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){
       @Override public void doClick(View p0){

           target.OnClick(p0);
            }
            });
    view = (View)finder.findRequiredView(source,R.id.btn_confirm,"method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){
       @Override public void doClick(View p0){

           target.OnClick(p0);
            }
            });
    view = (View)finder.findRequiredView(source,R.id.view_shadow,"method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener(){
       @Override public void doClick(View p0){

           target.OnClick(p0);
            }
            });
        }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target){
    target.mLayoutScreen=null;
    target.mSearchText=null;
    target.mSearch=null;
    target.mRecyclerViewMaterialType=null;
    target.mRecyclerViewActivateState=null;
    target.mRecycleViewMaterialInfo=null;
        }

  
    }
