// Fits the two-page spread (.wrapper) into the window and centres it, on load and on every resize.
function fitSpread() {
	var w = $('.wrapper')[0];
	var s = Math.min($(window).width() / parseFloat(w.style.width), $(window).height() / parseFloat(w.style.height));
	$(w).css({zoom: s, margin: '0 auto'});
}
$(document).ready(fitSpread);
$(window).resize(fitSpread);
