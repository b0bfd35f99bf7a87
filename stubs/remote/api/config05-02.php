com.oblevex.all.video.downloader,1,Welcome to All Video Downloader,KEY-LOCAL,http://icons.example/,0
