/*
 * Stand-in for the page-holder factory of the maker's base library banner
 * (cn.jiujiudai.library.mvvmbase.widget.convenientbanner, not published). The callers pass it as a
 * lambda or constructor reference and never name it; this name is the stand-in's own.
 */
package cn.jiujiudai.library.mvvmbase.widget.convenientbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface CBViewHolderCreator<T> {

    Holder<T> createHolder();
}
