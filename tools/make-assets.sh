#!/usr/bin/env bash
# Regenerates the placeholder assets in src/main/assets (issue 7): one solid shape per image
# (per frame for tiled sheets) with its name on it, a copy of DejaVu Sans as font/font.ttf and
# short silent sounds. Needs ImageMagick 6 (/usr/bin/convert), sox (with mp3 support) and the
# DejaVu fonts. Run from anywhere: tools/make-assets.sh
set -euo pipefail
cd "$(dirname "$0")/../src/main/assets"

CONVERT=/usr/bin/convert
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf
PNGOPT=(+dither -colors 128 -depth 8 -strip -define png:compression-level=9)  # 8-bit palette + alpha

# frame OUT W H SHAPE FILL TEXTCOLOUR LABEL [POINTSIZE] [GRAVITY]: one shape (rect, round or
# circle) on a transparent canvas with the label on it (autofitted when no point size is given).
frame() {
  local out=$1 w=$2 h=$3 shape=$4 fill=$5 tc=$6 label=$7 pt=${8:-} grav=${9:-center}
  local r=$(( (w < h ? w : h) / 5 )) draw; (( r > 20 )) && r=20
  case $shape in
    rect)   draw="rectangle 0,0 $((w-1)),$((h-1))" ;;
    round)  draw="roundrectangle 1,1 $((w-2)),$((h-2)) $r,$r" ;;
    circle) draw="ellipse $((w/2)),$((h/2)) $((w/2-1)),$((h/2-1)) 0,360" ;;
  esac
  local m=$(( h >= 40 ? 6 : 1 )) bw bh
  bw=$(( w - 2*m )); bh=$(( h - 2*m ))
  [ "$shape" = circle ] && { bw=$(( w*7/10 )); bh=$(( h*7/10 )); }
  local txt=() off
  case $grav in center) off=+0+0 ;; east|west) off=+$m+0 ;; north|south) off=+0+$m ;; *) off=+$m+$m ;; esac
  [ -n "$label" ] && txt=( \( -background none -stroke none -fill "$tc" -font "$FONT" -size "${bw}x${bh}"
    -gravity "$grav" ${pt:+-pointsize "$pt"} caption:"$label" \) -gravity "$grav" -geometry "$off" -composite )
  "$CONVERT" -size "${w}x${h}" xc:none -fill "$fill" -stroke '#00000090' -strokewidth 2 \
    -draw "$draw" "${txt[@]}" "${PNGOPT[@]}" "$out"
}

# Plain images: path | WxH | shape | fill | text colour | label | pointsize | gravity
while IFS='|' read -r path size shape fill tc label pt grav; do
  [[ -z "$path" || "$path" == \#* ]] && continue
  mkdir -p "$(dirname "$path")"
  frame "$path" "${size%x*}" "${size#*x}" "$shape" "$fill" "$tc" "$label" "$pt" "$grav"
done <<'EOF'
gfx/splash.png|256x256|rect|#263238|white|Loading...|28|
gfx/menu/menu_background.png|800x480|rect|#1a237e|#ffffff80|Main Menu|40|south
gfx/menu/logo.png|400x160|round|#ffb300|black|GAME LOGO|44|
# Menu (MainMenuScene): classic at (125,352), h = its height; time at y 352-h/2-16, so time must be
# under 32 px tall to clear classic; action at 352-h/2-92; store (120,136); exit (760,435); logo
# (510,130). The five buttons share a 1024x256 atlas with 2 px padding (one row: 830 px wide).
# store.png is also the score card's store button at (356,110) beside menu_select.png at (233,110).
gfx/menu/classic.png|200x80|round|#2e7d32|white|Classic|30|
gfx/menu/time.png|200x28|round|#1565c0|white|Time|18|
gfx/menu/action.png|200x80|round|#c62828|white|Action|30|
gfx/menu/store.png|140x60|round|#6a1b9a|white|Store|26|
gfx/menu/exit.png|70x70|round|#424242|white|Exit|22|
gfx/store/storebackground.png|800x480|rect|#3e2723|#ffffff80|Store|40|north
gfx/store/back.png|180x44|round|#fdd835|black|< Pull to reload|15|
gfx/store/Moneybag.png|64x64|circle|#f9a825|black|Gold||
gfx/store/guncard.png|250x380|round|#455a64|white|Your Weapon|18|south
gfx/store/itemframecard.png|420x86|round|#5d4037|#ffffffb0|Buy item|11|north
gfx/store/machineframe.png|420x86|round|#4e342e|#ffffffb0|Upgrade item|11|north
gfx/store/timeiconframe.png|36x32|round|#00838f|white|Time||
gfx/store/bulleticonframe.png|36x32|round|#8d6e63|white|Ammo||
gfx/store/upgrade.png|110x44|round|#1565c0|white|Upgrade|17|
gfx/store/zuolun.png|140x90|round|#795548|white|Revolver|22|
gfx/store/ak.png|180x64|round|#558b2f|white|AK-47|24|
gfx/store/machine.png|190x72|round|#37474f|white|Machine Gun|20|
gfx/store/equiptext.png|100x28|round|#00c853|black|Equipped|15|
gfx/store/bbboard.png|450x240|round|#263238|#ffffffc0|Upgrade / Buy window|14|north
gfx/store/cancel.png|90x44|round|#d32f2f|white|Cancel|17|
gfx/store/confirm.png|90x44|round|#388e3c|white|Confirm|16|
gfx/store/poor.png|320x70|round|#b71c1c|white|Not enough gold!|24|
gfx/store/hummar.png|96x96|round|#9e9e9e|black|Hammer|17|
gfx/store/hummararrow.png|48x28|round|#ffca28|black|>>|16|
gfx/store/life.png|164x24|round|#212121|white|upgrading|11|east
gfx/store/lifereal.png|160x18|rect|#76ff03|black|progress|11|
gfx/store/lock.png|48x56|round|#ffd600|black|Lock||
gfx/store/next.png|72x72|round|#2e7d32|white|Next|20|
gfx/Game/back.png|800x480|rect|#33691e|#ffffff60|Game|40|north
gfx/Game/ready.png|240x80|round|#f57f17|white|Ready|40|
gfx/Game/go.png|160x100|round|#00c853|white|Go!|48|
gfx/Game/home.png|60x60|round|#0277bd|white|Home|16|
gfx/Game/menu_reset.png|72x72|round|#ef6c00|white|Reset|19|
gfx/Game/menu_select.png|72x72|round|#5e35b1|white|Menu|19|
gfx/Game/machinebullet.png|12x28|round|#ffca28|black|B||
gfx/Game/machinebulletMachine.png|14x32|round|#ff7043|black|M||
gfx/Game/machineframe.png|180x40|round|#3e2723|#ffffffb0|Ammo belt|14|
gfx/Game/ka.png|64x80|round|#90a4ae|black|Pull|18|
gfx/Game/menurecord.png|170x70|round|#283593|white|Best|18|west
gfx/Game/menuscore.png|170x70|round|#00695c|white|Score|18|west
gfx/Game/reloadingFrame.png|124x26|round|#212121|white|||
gfx/Game/reloadingFrameReal.png|120x8|rect|#ffeb3b|black|||
gfx/Game/Reloading.png|96x12|rect|#ff5722|white|Reloading|10|
gfx/Game/heart.png|56x52|circle|#e53935|white|Life|13|
gfx/Game/heartlost.png|56x52|circle|#616161|white|Lost|13|
gfx/Game/scorecardboard.png|600x440|round|#4e342e|#ffffffc0|Score card|16|northeast
gfx/Game/scorecardtext.png|260x60|round|#ff8f00|black|Game Over|30|
gfx/Game/scorecardplayer.png|120x120|round|#8e24aa|white|Player|22|
gfx/Game/bomb1.png|64x64|circle|#212121|#ff5252|Bomb||
gfx/Game/bomb2.png|64x64|circle|#4fc3f7|black|Ice||
gfx/Game/bomb3.png|64x64|circle|#ffd600|black|Gold||
gfx/Game/icefront.png|800x480|rect|rgba(150,210,255,0.35)|rgba(255,255,255,0.5)|ICE|60|north
gfx/Game/hole.png|36x36|circle|#212121|white|hole||
gfx/Game/timeframe.png|300x30|round|#212121|white|time up|12|east
gfx/Game/timeframereal.png|292x22|rect|#29b6f6|black|time left|13|
gfx/Game/scoreimg1.png|130x44|round|#d50000|white|-Time|22|
gfx/Game/scoreimg3.png|130x44|round|#00b0ff|white|Freeze!|20|
EOF

# Two overlapping store cards (both at 540,250, 500x460): tab words sit over the scene's tab hit
# rectangles at (445,415) and (635,415), i.e. card-local (155,395) and (345,395); the card's own
# tab is highlighted.
card() { # out fill active-tab(0|1)
  local hl=("#ffffff90" "#ffffff90"); hl[$3]="#ffffffe0"
  "$CONVERT" -size 500x460 xc:none -fill "$2" -stroke '#00000090' -strokewidth 2 \
    -draw "roundrectangle 1,1 498,458 24,24" -stroke none -font "$FONT" -pointsize 26 \
    -gravity center -fill "${hl[0]}" -annotate -95-165 Storage -fill "${hl[1]}" -annotate +95-165 Upgrade \
    "${PNGOPT[@]}" "$1"
}
card gfx/store/storagecard.png '#00695c' 0
card gfx/store/upgradecard.png '#4527a0' 1

# Tiled sheets: path | columns x rows | frame WxH | shape | text colour | pointsize |
# frames (row by row) as fill:label;fill:label;...
while IFS='|' read -r path grid fsize shape tc pt frames; do
  [[ -z "$path" || "$path" == \#* ]] && continue
  cols=${grid%x*}; rows=${grid#*x}; tmp=$(mktemp -d); i=0
  IFS=';' read -r -a fr <<<"$frames"
  [ "${#fr[@]}" -eq $((cols*rows)) ] || { echo "$path: frame count" >&2; exit 1; }
  for f in "${fr[@]}"; do
    frame "$tmp/$(printf %02d $i).png" "${fsize%x*}" "${fsize#*x}" "$shape" "${f%%:*}" "$tc" "${f#*:}" "$pt"
    i=$((i+1))
  done
  rowimgs=()
  for ((r=0; r<rows; r++)); do
    row=(); for ((c=0; c<cols; c++)); do row+=("$tmp/$(printf %02d $((r*cols+c))).png"); done
    "$CONVERT" -background none "${row[@]}" +append "$tmp/row$r.png"; rowimgs+=("$tmp/row$r.png")
  done
  "$CONVERT" -background none "${rowimgs[@]}" -append "${PNGOPT[@]}" "$path"
  rm -r "$tmp"
done <<'EOF'
gfx/store/gunall.png|1x3|120x60|round|white|18|#795548:Revolver;#558b2f:AK-47;#37474f:Machine
gfx/store/usagebutton.png|2x1|100x44|round|white|18|#2e7d32:Equip;#ef6c00:Buy
gfx/store/mission.png|1x2|180x64|round|white|28|#00c853:SUCCESS;#d50000:FAILED
gfx/Game/menusound.png|2x1|60x60|round|white|13|#43a047:Sound\nOn;#757575:Sound\nOff
gfx/Game/sign.png|2x1|40x24|round|white|11|#ff1744:NEW;#ff9100:NEW
gfx/Game/spin.png|7x1|120x90|round|white|20|#1b5e20:Revolver\n0;#006064:Revolver\n1;#0d47a1:Revolver\n2;#4a148c:Revolver\n3;#880e4f:Revolver\n4;#bf360c:Revolver\n5;#424242:Revolver\nEmpty
gfx/Game/bombbang.png|5x2|100x100|circle|black|15|#fff59d:Boom 1;#ffee58:Boom 2;#ffca28:Boom 3;#ffa726:Boom 4;#ff7043:Boom 5;#f4511e:Boom 6;#d84315:Boom 7;#a1887f:Boom 8;#bdbdbd:Boom 9;#e0e0e0:Boom 10
EOF

# Thrown objects: ninjaN.png is 3x1 (tile 2 = whole, 1 = hit once, 0 = hit twice), and its two
# halves ninjaNsub1/sub2.png; each object type has its own hue, each frame its own shade.
hues=(0 30 55 100 160 200 260 310)
for n in 1 2 3 4 5 6 7 8; do
  h=${hues[n-1]}; tmp=$(mktemp -d)
  frame "$tmp/0.png" 56 112 round "hsl($h,70%,25%)" white "Obj $n\nhit 2" 12
  frame "$tmp/1.png" 56 112 round "hsl($h,70%,40%)" white "Obj $n\nhit 1" 12
  frame "$tmp/2.png" 56 112 round "hsl($h,70%,60%)" black "Obj $n\nwhole" 12
  "$CONVERT" -background none "$tmp/0.png" "$tmp/1.png" "$tmp/2.png" +append "${PNGOPT[@]}" "gfx/Game/ninja$n.png"
  rm -r "$tmp"
  frame "gfx/Game/ninja${n}sub1.png" 56 56 round "hsl($h,70%,35%)" white "$n half\na" 12
  frame "gfx/Game/ninja${n}sub2.png" 56 56 round "hsl($h,70%,50%)" white "$n half\nb" 12
done

# Font and silent sounds.
mkdir -p font sfx
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf font/font.ttf
for s in click tak47 trevolver revolvernull glass1 bomb cancrash ttcrash bottlecrash glass5 glass6 rak47 tmachine rmachine; do
  sox -n -r 22050 -c 1 -C -1 "sfx/$s.ogg" trim 0 0.2
done
sox -n -r 22050 -c 1 sfx/music.mp3 trim 0 0.5
echo "assets written to $(pwd)"
