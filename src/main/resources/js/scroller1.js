// Fits the single page (.wrapper) into the window and centres it, on load and on every resize.
function fitPage() {
	var w = $('.wrapper')[0];
	var s = Math.min(($(window).width() - 16) / parseFloat(w.style.width), ($(window).height() - 16) / parseFloat(w.style.height));
	$(w).css({zoom: s, margin: '0 auto'});
}
$(document).ready(fitPage);
$(window).resize(fitPage);
