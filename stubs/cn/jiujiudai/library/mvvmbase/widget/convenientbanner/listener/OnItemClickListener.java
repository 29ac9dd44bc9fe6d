/*
 * Stand-in for the page-click listener of the maker's base library banner
 * (cn.jiujiudai.library.mvvmbase.widget.convenientbanner, not published). The callers pass it as a
 * lambda and never name it; this name is the stand-in's own.
 */
package cn.jiujiudai.library.mvvmbase.widget.convenientbanner.listener;

/**
 * Called with the index of the banner page that was clicked.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
