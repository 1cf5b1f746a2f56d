/*
 * Page side of the entry page. The app (DetailFragment) injects the entry body, exposes its bridge
 * as window.mobile and calls setupWordProp, collected and stopAudio with JSON strings.
 */
function setStar(isOn) {
    $('.star').toggleClass('collected', isOn);
}

// '{"collected":0|1}': the answer to mobile.toSetUpWord().
function setupWordProp(json) {
    setStar(JSON.parse(json).collected === 1);
}

// '{"isCollected":0|1}': the answer to mobile.showCollection(id).
function collected(json) {
    setStar(JSON.parse(json).isCollected === 1);
}

// Called when the app pauses the page; does nothing when no audio plays.
function stopAudio() {
    $('audio').each(function () {
        this.pause();
        this.currentTime = 0;
    });
}

$(function () {
    $(document).on('click', '.star', function () {
        if (window.mobile) {
            mobile.showCollection($(this).attr('data-id'));
        }
    });
    if (window.mobile) {
        mobile.toSetUpWord();
    }
});
