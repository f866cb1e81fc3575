package com.zalrevik.qunina.ui.view.gridview;

/**
 * Adapter of a grid whose items sit under headers: getNumHeaders, getCountForHeader and
 * getHeaderView, as the sticky grid headers library defines them.
 */
public interface StickyGridHeadersBaseAdapter extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter {
}
