function http_status(url) {
    var xhr = new XMLHttpRequest();
    xhr.onreadystatechange = function () {
        if (xhr.readyState === 4 && window.OBJ_INTERFACE) {
            window.OBJ_INTERFACE.setStatueCode(xhr.status);
        }
    };
    xhr.open("HEAD", url, true);
    xhr.send(null);
}
