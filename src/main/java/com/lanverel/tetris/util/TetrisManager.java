package com.lanverel.tetris.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.view.GameSurfaceView;
import com.lanverel.tetris.view.ui.ScorePanel;

import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import unnamed.AppConfig;
import unnamed.FeedbackToasts;
import unnamed.GameImages;

public final class TetrisManager {

    public static Bitmap panelBitmap;//面板
    public static int shapeState;//形状不同状态标记
    public static int shapeCount;//可随机的形状个数
    public static ScorePanel scorePanel;//得分对象

    private static int colorCount = 0;//颜色个数
    private static int currentColor;//当前方块颜色编号
    private static int nextColor;//下一个方块颜色编号
    private static Random random = null;//随机数
    private static int rowLimit = 0;//随级别增加的横向偏移次数
    private static int blastRows = 0;//随级别增加的底部随机填充行数
    private static int comboCount = 0;//连续消行
    //初始化
    public static void init() {
        if(scorePanel == null){
            scorePanel = new ScorePanel();
        }
        // The panel bitmap is reused across restarts and only recreated once recycled.
        if(panelBitmap == null || panelBitmap.isRecycled()) {
            panelBitmap = Bitmap.createBitmap(150, 250, Bitmap.Config.ARGB_4444);
        }
        scorePanel.drawPanel(panelBitmap);
        random = new Random();
        // Index 0 of GameImages.shapes is never used as a color, since board value 0 means empty.
        // The array needs at least two entries, or nextInt(0) throws.
        colorCount = GameImages.shapes.length - 1;
        currentColor = random.nextInt(colorCount)+1;
        nextColor = random.nextInt(colorCount)+1;
        shapeCount = 7;//默认7种形状
    }

    /**
     * 记录当前弹出方块形状标记
     * @param type
     */
    private static void setShapeState(int type){
        // Only types 9, 11, 13 and 14 carry a special state. Since types come from
        // nextInt(shapeCount), a shapeCount of 10 unlocks 9, 12 unlocks 11, 14 unlocks 13 and 15
        // unlocks 14.
        switch (type) {
            case 9:
                shapeState = 9;
                break;
            case 11:
                shapeState = 11;
                break;
            case 13:
                shapeState = 13;
                break;
            case 14:
                shapeState = 14;
                break;
            default:
                shapeState = -1;
                break;
        }
        AppLogger.debug("TetrisManager","方块状态："+shapeState);
    }

    /**
     * 消除满行后回调
     * @param rowCount 消除长度
     * @param row 消除行编号
     */
    private static void onRowsCleared(int rowCount,int row) {
        if (rowCount > 0) {
            //最高级别
            if(scorePanel.getStage()>=6 && scorePanel.getLevel()>=6){
                // At stage 6 and level 6 or above every clear ends the game.
                AppConfig.gameOver = true;
            }
            comboCount++;
            GameSurfaceView.showClearEffect((row - 1) * AppConfig.cellSize, rowCount);
            //按级别计算偏移行数
            blastRows = (scorePanel.getLevel() + 1) / 2;
            rowLimit = (scorePanel.getLevel() + 2) / 2;
            //随着级别分数升高难度提高
            switch (scorePanel.getStage()) {
                case 2://第二级别
                    shapeCount = 10;
                    //10%概率某一行循环左移
                    if(random.nextInt(100) < 10) {
                        //最高一行非空行
                        int hRow = 0;
                        // Finds the highest row with a block among columns 0 to boardColumns-2. An
                        // empty board falls back to the bottom row, and topRow is then picked
                        // between that row and the bottom.
                        for(; hRow < AppConfig.boardRows; hRow++) {
                            boolean bak = false;
                            for(int c = 0; c < AppConfig.boardColumns - 1; c++) {
                                if(Shape.board[hRow][c] > 0) {
                                    bak = true;
                                    break;
                                }
                            }
                            if(bak)
                                break;
                        }
                        if(hRow >= AppConfig.boardRows)
                            hRow = AppConfig.boardRows - 1;
                        //选择填充行下边的任意那一行
                        int topRow = (int) (Math.random() * (AppConfig.boardRows - hRow) + hRow);

                        // Each pass bubbles cell 0 to the right end, a left rotation of the whole
                        // row by one. There are rowLimit+2 passes, so level 1 rotates by 3 cells
                        // and level 6 by 6.
                        for(int c = AppConfig.boardColumns - 1; c >= AppConfig.boardColumns - (rowLimit+2); c--) {
                            for(int r = 0; r < AppConfig.boardColumns - 1; r++) {
                                int temp = Shape.board[topRow][r + 1];
                                Shape.board[topRow][r + 1] = Shape.board[topRow][r];
                                Shape.board[topRow][r] = temp;
                            }
                        }
                        //是否震动提示
                        GameSurfaceView.notifyBlocksMoved();
                    }
                    break;
                case 3://第三级别
                    shapeCount = 12;
                    //10%概率某一列上移并在底部随机填充
                    if(random.nextInt(100) < 10) {
                        //选择填充列
                        int topCol = (int) (Math.random() * (AppConfig.boardColumns - 1) + 1);
                        // The column is picked from 1 to boardColumns-1, so column 0 is never chosen.
                        // The next loop makes blastRows passes, each moving rows 2 and below up
                        // one in this column and wrapping row 1 to the bottom. The wrapped cells
                        // are then overwritten by the fill, and row 0 never moves.
                        AppLogger.debug("TetrisManager","levelThree  col="+topCol);
                        //整列上移
                        for(int c = AppConfig.boardRows - 1; c >= AppConfig.boardRows - blastRows; c--) {
                            for(int r = 1; r < AppConfig.boardRows - 1; r++) {
                                int temp = Shape.board[r + 1][topCol];
                                Shape.board[r + 1][topCol] = Shape.board[r][topCol];
                                Shape.board[r][topCol] = temp;
                            }
                        }
                        //填充底行
                        for(int r = AppConfig.boardRows - 1; r >= AppConfig.boardRows - blastRows; r--) {
                            // Each bottom cell is empty or a random color with even odds; colors
                            // run 1..colorCount.
                            int con = (int) (Math.random() * 2);
                            if(con > 0) {//随机生成颜色
                                Shape.board[r][topCol] = (int) (Math.random() * (colorCount) + 1);
                            } else {//空白
                                Shape.board[r][topCol] = con;
                            }
                        }
                        //是否震动提示
                        GameSurfaceView.notifyBlocksMoved();
                    }
                    break;
                case 4://第四级别
                    //整体左移
                    shiftAllColumns();
                    //状态变化
                    shapeCount = 14;
                    break;
                case 5://第五级别
                    shapeCount = 15;
                    swing();
                    break;
                case 6://第六级别
                    // Over 0..999: 0-29 (3%) runs both effects, 30-129 (10%) the shift, 901-999
                    // (9.9%) the swing, otherwise nothing and no vibration. shiftAllColumns and
                    // swing each still roll their own 10% on top of this.
                    int con = random.nextInt(1000);
                    if(con < 30) {//左移+上移
                        shiftAllColumns();
                        swing();
                    } else if(con < 130) {//左移
                        shiftAllColumns();
                    } else if(con > 900) {//上移
                        swing();
                    } else {
                        break;
                    }
                    //是否震动提示
                    GameSurfaceView.notifyBlocksMoved();
                    break;
            }
        } else {
            //消行掉连续重置
            comboCount = 0;
        }
        //Combo特效
        if (comboCount > 1) {
            // comboCount counts consecutive clearing calls, so the effect starts on the second in
            // a row and shows 1.
            GameSurfaceView.showCombo(comboCount - 1);
            scorePanel.incrementCool();
        }
        // Both values are read before addScore so a rise can be detected.
        int lastLevel = scorePanel.getLevel();
        int lastStage = scorePanel.getStage();
        //重新计算分数
        scorePanel.addScore(rowCount, comboCount);
        //级别提升
        if (scorePanel.getLevel() > lastLevel) {
            GameSurfaceView.onLevelUp();
        }
        //升阶
        if (scorePanel.getStage() > lastStage) {
            GameSurfaceView.onStageUp();
        }
        //解开锁定随机方块
        switch(scorePanel.getStage()) {
            case 2:
                shapeCount = 10;
                break;
            case 3:
                shapeCount = 12;
                break;
            case 4:
                shapeCount = 14;
                break;
            case 5:
                shapeCount = 15;
                break;
        }
    }

    /**
     * 绘制面板
     * @param canvas 画布
     * @param left 左边小方格左上角x
     */
    public static void drawScorePanel(Canvas canvas,int left){
        canvas.drawBitmap(panelBitmap, left+AppConfig.cellSize+10, AppConfig.cellSize*9, null);
    }

    /**
     * 绘制地图
     * @param canvas 画布
     * @param size 方格大小
     * @param top 上边距
     * @param left 左边距
     */
    public static void drawMap(Canvas canvas,int size,int top,int left) {
        for(int r=0;r<AppConfig.boardRows;r++){
            for(int c=0;c<AppConfig.boardColumns;c++){
                if(Shape.board[r][c] <= 0) {
                    continue;
                }
                int y = r * size+top;
                int x = c * size+left;
                // curRow is r+1, so row 0 is never drawn.
                int curRow = (y - top) / size + 1;
                if (curRow > 1) {
                    Rect rect = new Rect(x, y, x + size, y + size);
                    TetrisManager.drawBlock(canvas, GameImages.shapes[Shape.board[r][c]], rect, null);
                }
            }
        }
    }

    /**
     * 绘制下一个将要出现的形状
     * @param canvas 画布
     * @param shapeType 下一个形状编号
     * @param shapeLine 下一个形状行号
     * @param size 方块大小
     * @param top 上边距
     * @param left 左边距
     */
    public static void drawNextShape(Canvas canvas,int shapeType,int shapeLine,int size,int top, int left) {
        for(int y=shapeLine;y<shapeLine+4;y++){
            for(int x=0;x<4;x++){
                //方格单位
                int curSize = size*1;
                //边框长度
                int py = (y-shapeLine)*curSize+top+ size *7-10;
                int px = x*curSize+left+ size *8;
                Rect rect = new Rect(px,py,px+curSize,py+curSize);
                //绘制小方格
                if(Shape.shapes[shapeType][y][x] == 1){
                    // Scaling all four edges by 0.7 shrinks the cells and also pulls their
                    // position 30% toward the canvas origin.
                    TetrisManager.drawBlock(canvas, GameImages.shapes[nextColor], new Rect(
                            (int)(rect.left * 0.7),
                            (int)(rect.top * 0.7),
                            (int)(rect.right * 0.7),
                            (int)(rect.bottom * 0.7)),
                            null);
                }
            }
        }
    }

    /**
     * 绘制出现的方块形状
     * @param canvas 画布
     * @param shapeType 类型
     * @param generateLine 形状下标
     * @param rowHeight 形状最初行顶点
     * @param size 块边长
     * @param startX 形状列顶点
     * @param top 板顶点
     * @param left 板左边距 依列
     */
    public static void drawCurrentShape(Canvas canvas,int shapeType,int generateLine,int rowHeight,int size,int startX,
                                        int top, int left) {
        int maxRow = -1;//底下第一层
        for(int y=generateLine;y<generateLine+4;y++){
            for(int x=0;x<4;x++){//列
                //绘制图形
                if(Shape.shapes[shapeType][y][x] == 1){
                    //显示一个方块
                    int py = (y-generateLine)*size+rowHeight;
                    int px = (x-2)*size+startX;
                    Rect rect = new Rect(px,py,px+size,py+size);
                    int curRow = (py-top)/size+1;//地图最底下1层
                    int curCol = (px-left)/size;//宽
                    // Cells in the first board row are not drawn.
                    if(curRow>1){
                        drawBlock(canvas,GameImages.shapes[currentColor],rect,null);
                    }
                    //手机震动一次
                    if(AppConfig.justSpawned){
                        //只在靠近第三行，实时监控是否碰撞
                        if(curRow<= 2) {
                            // Only cells in board rows 1 and 2 are checked, setting the game-over
                            // flag when they overlap a block.
                            if(Shape.board[curRow][curCol] > 0){
                                AppConfig.gameOver = true;
                            }
                        }
                    }
                    if(curRow>maxRow){
                        maxRow = curRow;
                    }
                }
            }
        }
        //方块下落阴影
        if (maxRow <= 2 || !AppConfig.shadowOn) {
            return;
        }
        // The ghost is skipped while the piece is in the top two rows or ghosts are off. Otherwise
        // it steps down one cell at a time until canPlace refuses.
        boolean isFirst = true;
        while (isFirst) {
            if (Shape.canPlace(shapeType, generateLine, startX, rowHeight, left, top, size)) {
                rowHeight += size;
            } else {
                isFirst = false;
            }
        }
        int rowIndex = generateLine + 1;
        for (int y = generateLine; y < generateLine + 4; y++) {
            --rowIndex;
            for (int x = 0; x < 4; x++) {
                if (Shape.shapes[shapeType][y][x] == 1) {
                    int p = (x - 2) * size + startX;
                    // rowIndex-generateLine equals generateLine-y, so q is rowHeight plus one cell
                    // per shape row, matching py above.
                    int q = rowHeight - (rowIndex-generateLine) * size;
                    Rect rect = new Rect(p, q, p + size, q + size);
                    TetrisManager.drawBlock(canvas, GameImages.shapeShadows[currentColor], rect, null);
                }
            }
        }
    }

    /**
     * 绘制方块[颜色]
     * @param canvas 画布
     * @param bitmap 图片
     * @param rect 绘制区域
     * @param ptPaint 画笔
     */
    public static void drawBlock(Canvas canvas,Bitmap bitmap, Rect rect, Paint ptPaint){
        canvas.drawBitmap(bitmap, null, rect, ptPaint);
    }

    /**
     * 绘制边框线
     * @param canvas 画布
     * @param rect 绘制区域
     */
    public static void drawBorder(Canvas canvas,Rect rect){
        canvas.drawBitmap(GameImages.gameBackground, null, rect, null);
    }

    /**
     * 绘制得分面板图片
     * @param canvas 画布
     * @param rects 绘制区域
     * @param ptPaint 画笔
     */
    public static void drawScoreDigits(Canvas canvas, Rect[] rects, Paint ptPaint){
        //等级 / 行数 / 得分
        canvas.drawBitmap(GameImages.leftButton, null, rects[0], ptPaint);
        canvas.drawBitmap(GameImages.rightButton, null, rects[1], ptPaint);
        canvas.drawBitmap(GameImages.rotateButton, null, rects[2], ptPaint);
        canvas.drawBitmap(GameImages.downButton, null, rects[3], ptPaint);
        canvas.drawBitmap(GameImages.dropButton, null, rects[4], ptPaint);
        canvas.drawBitmap(GameImages.pauseButton, null, rects[5], ptPaint);
    }

    /**
     * 消除满行
     * @param rows 方块所在的行
     */
    private static void clearFullRows(Set rows){
        int numRows = 0,row = -1;
        // The TreeSet hands rows over in ascending order, and the collapse relies on that.
        // Clearing a row only moves the rows above it, so the indices still waiting below stay
        // valid. In descending order, clearing a lower row would shift a pending full row down one
        // place, away from its stored index.
        for(Iterator iter = rows.iterator(); iter.hasNext();) {
            int r = (Integer) iter.next();
            int n = 0;//每行方块个数
            for(int i = 0; i < AppConfig.boardColumns; i++){
                if(Shape.board[r][i] > 0){
                    ++n;
                }
            }
            //消除满行
            if(n < AppConfig.boardColumns){
                continue;
            }
            // Each row from r up to 1 takes the row above it; row 0 is copied into row 1 but keeps
            // its own content.
            for(int j = r; j > 0; j--){
                for(int i = 0; i < AppConfig.boardColumns; i++){
                    Shape.board[j][i] = Shape.board[j - 1][i];
                }
            }
            if(AppConfig.effectMusicOn){
                FeedbackToasts.playSound("getScore");
            }
            ++numRows;
            row = r;
        }
        //消行数 最后消除的行
        if(numRows > 0){
            // row is the largest cleared index, since the set is ascending. A drop that clears
            // nothing ends the combo.
            onRowsCleared(numRows,row);
        } else {
            //消除失败归零
            comboCount = 0;
        }
    }

    /**
     * 判断方块当前能否左右横移
     * @param surface 游戏视图
     */
    public static boolean canMove(GameSurfaceView surface) {
        //左 上 子元素大小 板左边 板顶部
        int cellX = surface.getCellLeft();
        int cellY = surface.getCellTop();
        int cellSize = surface.getCellSize();
        int right = surface.getBoardLeft();
        int bottom = surface.getBoardTop();
        // Type 9 pieces answer with canRotate's gap test instead of the movement check.
        if(shapeState == 9){
            return canRotate(surface);
        }else {
            return Shape.canMove(
                    AppConfig.shapeType, AppConfig.shapeState, cellX, cellY, cellSize, 3,
                    right, bottom, 2);
        }
    }

    /**
     * 生成新形状
     */
    public static void spawnShape() {
        AppConfig.gameOver = false;
        AppConfig.justSpawned = true;
        AppConfig.score = 0;
        //形状类型
        AppConfig.shapeType = random.nextInt(shapeCount);
        // shapeState is the start row of the current shape's rotation state, and nextShapeState
        // the same for the next piece. Each rotation takes four rows of the shape table, so 16
        // rows give start rows 0, 4, 8 or 12.
        int max = Shape.shapes[AppConfig.shapeType].length/4;
        AppConfig.shapeState = random.nextInt(max)*4;
        //默认形状颜色
        currentColor = random.nextInt(colorCount)+1;
        // Colors are 1..colorCount, and 0 means an empty cell. prepareNextShape then copies
        // nextColor into currentColor and draws a new next color.
        nextColor = random.nextInt(colorCount)+1;
        //设置标记
        setShapeState(AppConfig.shapeType);
        //准备下一个图形
        prepareNextShape();
    }

    /**
     * 停止下降
     */
    public static void stopFalling(GameSurfaceView surface){
        AppConfig.justSpawned = false;
        //更新方块顶部位置
        surface.setCellTop(Shape.plus(surface.getCellTop(),surface.getCellSize()));
    }

    /**
     * 准备一个图形
     */
    private static void prepareNextShape() {
        //下一个随机形状
        AppConfig.nextShapeType = random.nextInt(shapeCount);
        int cbStartIndex = Shape.shapes[AppConfig.nextShapeType].length / 4;
        AppConfig.nextShapeState = random.nextInt(cbStartIndex) * 4;
        //准备下个形状
        currentColor = nextColor;
        nextColor = random.nextInt(colorCount) + 1;
    }

    /**
     * 快速下落
     * @param surface 方块对象
     */
    public static void hardDrop(GameSurfaceView surface) {
        AppConfig.justSpawned = true;
        if(AppConfig.effectMusicOn){
            FeedbackToasts.playSound("down");
        }
        int shapeType = AppConfig.shapeType;
        int shapeRow = AppConfig.shapeState;
        //左 上 子元素大小 板左边 板顶部
        int cellX = surface.getCellLeft();
        int cellY = surface.getCellTop();
        int cellSize = surface.getCellSize();
        int right = surface.getBoardLeft();
        int bottom = surface.getBoardTop();
        // rows collects every board row the piece touched for the full-row check. Pieces in states
        // 11 and 13 are not written to the board here and add no rows.
        Set rows = new TreeSet();
        // A blast piece clears its whole 4x4 area whatever the shape mask. It also clears two
        // cells beyond the left and right columns of each row, and two above and below in the last
        // computed column, clamped to the board.
        if(shapeState == 14){//爆炸方块
            int cellLeft = 0;
            int blastX = 0,blastY = 0;
            //按行遍历
            for (int y=shapeRow;y<shapeRow+4;y++) {
                //行顶点Y / size设置行
                int rowTop = ((y-shapeRow)*cellSize+cellY-bottom)/cellSize;
                // A cell past the last row or column is pulled back one so the index stays inside
                // the board.
                if(rowTop >= AppConfig.boardRows){
                    rowTop -= 1;
                }
                if(blastY == 0){
                    blastY = rowTop;
                }
                //按列清除地图
                for(int x=0; x<4; x++) {
                    cellLeft =  ((x-2)*cellSize +cellX-right)/cellSize;//cellX列顶点 right左边距
                    if(cellLeft >= AppConfig.boardColumns){//最大列数
                        cellLeft -= 1;
                    }
                    if(blastX == 0){
                        blastX = cellLeft;
                    }
                    //清除中间部分
                    Shape.board[rowTop][cellLeft] = 0;

                    //左边多两格  0 1 2 3
                    if(x==0){
                        int cellLeftTemp = cellLeft-2;//左边多两格
                        if(cellLeftTemp<=0){//左边不能超出0
                            cellLeftTemp=0;
                        }
                        if(cellLeft>0){//左边不能超出0
                            Shape.board[rowTop][cellLeft-1] = 0;
                        }
                        Shape.board[rowTop][cellLeftTemp] = 0;
                    }else if(x==3){//最后一个+2
                        int cellLeftTemp = cellLeft+2;
                        if(cellLeftTemp>=AppConfig.boardColumns){//右边不能超出最大列
                            cellLeftTemp=AppConfig.boardColumns-1;
                        }
                        if(cellLeft+1<AppConfig.boardColumns){//右边不能超出最大列
                            Shape.board[rowTop][cellLeft+1] = 0;
                        }
                        Shape.board[rowTop][cellLeftTemp] = 0;
                    }
                }
                //最上两格 3 2 1 0 下两 1 2 3
                if(y==shapeRow){
                    int up = rowTop - 2;
                    if(up<=0){
                        up = 0;
                    }
                    if(rowTop>0){
                        Shape.board[rowTop-1][cellLeft] = 0;
                    }
                    Shape.board[up][cellLeft] = 0;
                }else if(y==shapeRow+3){//最后一个+2
                    int down = rowTop + 2;
                    if(down>=AppConfig.boardRows) {//不能超出map行总数
                        down = AppConfig.boardRows-1;
                    }
                    if(rowTop+1<AppConfig.boardRows){//不能超出map行总数
                        Shape.board[rowTop+1][cellLeft] = 0;
                    }
                    Shape.board[down][cellLeft]= 0;
                }
                rows.add(rowTop);
            }
            //渲染爆炸
            GameSurfaceView.startBlast(blastX, blastY);
            shapeState = -1;
        } else if(shapeState != 13 && shapeState != 11){//普通
            //按行遍历
            for (int y=shapeRow;y<shapeRow+4;y++) {
                //按列填充地图
                for(int x=0; x<4; x++) {
                    //填充的对象是否有颜色
                    if(Shape.shapes[shapeType][y][x] == 1) {
                        //取下一个标记位置放入
                        int rowTop =  ((y-shapeRow)*cellSize+cellY-bottom)/cellSize;//cellY行顶点 bottom上边距
                        int cellLeft =  ((x-2)*cellSize +cellX-right)/cellSize;//cellX列顶点 right左边距
                        Shape.board[rowTop][cellLeft] = currentColor;//新方块

                        rows.add(rowTop);
                    }
                }
            }
        }
        //消行(重置消除)
        clearFullRows(rows);
        //方块形状更新
        AppConfig.shapeType = AppConfig.nextShapeType;
        AppConfig.shapeState = AppConfig.nextShapeState;
        setShapeState(AppConfig.shapeType);
        // Runs after the prepared piece became current, since it overwrites the next-piece fields.
        prepareNextShape();
        //重置方块位置
        surface.setCellLeft((surface.getBoardRight()-surface.getBoardLeft())/2+surface.getBoardLeft());
        surface.setCellTop(surface.getBoardTop());
        // Redraws the cached panel so the new score shows.
        scorePanel.drawPanel(panelBitmap);
        int con = random.nextInt(1000);//随机事件
        // Earthquake odds over con in 0..999: hard mode hits 101-120 or 621-650, 50 values or 5%;
        // otherwise 621-640, 20 values or 2%. Collapse needs con 991-999, about 0.9%, and only
        // when no earthquake fired. Both run after the next piece is set up, so they reshape the
        // board it falls into.
        int k = (AppConfig.hardMode?((con>100 && con<=120) || (con>620 && con<=650)?1:0):(con>620 && con<=640?1:0));
        if(con>=10){
            if(k==1) {
                triggerEarthquake();
            } else if(con>990){
                triggerCollapse();
            }
        }
        //布局重置
        surface.updateRenovationRect();
    }

    /**
     * 10%概率将每行方块循环左移若干次
     */
    private static void shiftAllColumns() {
        if(random.nextInt(100) < 10){
            // rowLimit passes, each rotating rows 1 and below left by one cell; row 0 stays put.
            for(int c = AppConfig.boardColumns-1; c >= AppConfig.boardColumns-rowLimit; c--) {
                for(int r=1; r < AppConfig.boardRows; r++) {
                    for(int i = 0; i < AppConfig.boardColumns-1; i++) {
                        int j = Shape.board[r][i + 1];
                        Shape.board[r][i + 1] = Shape.board[r][i];
                        Shape.board[r][i] = j;
                    }
                }
            }
            //是否震动提示
            GameSurfaceView.notifyBlocksMoved();
        }
    }

    /**
     * 特殊方块判定
     */
    public static boolean canRotate(GameSurfaceView surface) {
        boolean bak = false;
        int ptfY = surface.getCellTop();
        int ptfX = surface.getCellLeft();
        int size = surface.getCellSize();
        int right = surface.getBoardLeft();
        int bottom = surface.getBoardTop();
        //形状第一个方块所在的行
        int minY = 0;
        // The first loop finds the shape's first filled cell, topmost row then leftmost, and turns
        // its pixel position into board row minY and column tempX.
        int fY = 0;
        int tempX = 0;
        //行
        for (int y=AppConfig.shapeState; y<AppConfig.shapeState+4; y++) {
            boolean isBreak = false;
            //列
            for(int x=0; x<4; x++) {
                //要显示的方块
                if(Shape.shapes[AppConfig.shapeType][y][x] == 1) {
                    int py = (y-AppConfig.shapeState)*size+ptfY;
                    int px = (x-2)*size+ptfX;
                    minY = (py-bottom)/size;//所在行
                    tempX = (px-right)/size;//所在列
                    isBreak = true;
                    break;
                }
            }
            if(isBreak){
                break;
            }
        }
        //按列取最低的空位置
        for(int m = 0; m < AppConfig.boardRows; m++){
            // fY ends as the last empty row above the first block in the column: boardRows-1 for
            // an empty column, 0 when row 0 is already filled.
            if(Shape.board[m][tempX] == 0){
                fY = m;
            }else{
                break;
            }
        }
        switch(shapeState) {
            case 9:
                // For type 9 the result is true when some cell below the piece's top cell in that
                // column is empty.
                if(minY != AppConfig.boardRows-1){//这个非底部
                    for (int y = AppConfig.boardRows-1;y > minY; y--) {
                        if (Shape.board[y][tempX] == 0) {//下方存在空格
                            bak=true;
                            break;
                        }
                    }
                }
                break;
            case 11://消除该列最高的方块
                // fY+1 is the topmost block of the column; an empty column leaves fY at the bottom
                // and nothing is removed.
                if(fY<AppConfig.boardRows-1){//下边空间够
                    Shape.board[fY+1][tempX] = 0;
                    AppLogger.debug("TetrisManager","消除列：mapY = "+(fY+1));
                }
                break;
            case 13://在该列顶部填充方块并判断消行
                // Fills only when the gap lies below row 2. Only that one row is tested, using the
                // same collapse as clearFullRows.
                if(fY>2){//上边空间够
                    Shape.board[fY][tempX] = currentColor;
                    int numRows = 0,row = -1;
                    int n = 0;
                    for(int i = 0; i < AppConfig.boardColumns; i++){
                        if(Shape.board[fY][i] > 0){
                            ++n;
                        }
                    }
                    if(n == AppConfig.boardColumns){
                        for(int j = fY; j > 0; j--){
                            for(int i = 0; i < AppConfig.boardColumns; i++){
                                Shape.board[j][i] = Shape.board[j - 1][i];
                            }
                        }
                        if(AppConfig.effectMusicOn){
                            FeedbackToasts.playSound("getScore");
                        }
                        ++numRows;
                        row = fY;
                    }
                    if(numRows > 0){
                        onRowsCleared(numRows,row);
                    } else {
                        //消除失败归零
                        comboCount = 0;
                    }
                }else {//空间不足
                    AppConfig.gameOver = true;
                }
                break;
        }
        // Only state 9 sets the result; 11 and 13 act on the board and return false.
        return bak;
    }

    /**
     * 10%概率方块整体上移，底部若干行随机填充
     */
    private static void swing() {
        // blastRows passes lift every column by one, wrapping row 1 to the bottom; those wrapped
        // rows are then replaced by random cells. Row 0 never moves.
        if(random.nextInt(100) < 10){
            //方块整体上移
            for(int j = AppConfig.boardRows - 1; j >= AppConfig.boardRows - blastRows; j--) {
                for(int r = 1; r < AppConfig.boardRows - 1; r++) {
                    for(int i = 0; i < AppConfig.boardColumns; i++) {
                        int k = Shape.board[r + 1][i];
                        Shape.board[r + 1][i] = Shape.board[r][i];
                        Shape.board[r][i] = k;
                    }
                }
            }
            //最底几行随机产生方块
            for(int j = AppConfig.boardRows - 1; j >= AppConfig.boardRows - blastRows; j--) {
                for(int i = 0; i < AppConfig.boardColumns; i++) {
                    int k = (int) (Math.random() * 2);
                    if(k > 0) {
                        Shape.board[j][i] = (int) (Math.random() * (colorCount) + 1);
                    } else {
                        Shape.board[j][i] = k;
                    }
                }
            }
            //是否震动提示
            GameSurfaceView.notifyBlocksMoved();
        }
    }

    /**
     * 随机地震
     */
    private static void triggerEarthquake() {
        int shownRows = 3;
        int rowIndex = AppConfig.boardRows-1;

        //随机塌陷1-3行
        int num = random.nextInt(100);
        // Odds over 0..99: 0-4 gives 3 rows (5%), 31-50 gives 2 rows (20%), everything else 1 row
        // (75%).
        if(num<5){//3行
            num = 3;
        } else if(num>30 && num<=50){//2行
            num = 2;
        } else {//1行
            num = 1;
        }
        int defNumTemp = rowIndex-num;//最后填充0的行
        //清底num行
        while (rowIndex > defNumTemp) {
            for (int i = 0; i < AppConfig.boardColumns; i++) {
                Shape.board[rowIndex][i] = 0;
            }
            rowIndex--;
        }
        // When fewer than 5 rows remain above the cleared band, the message still reports 3.
        if(rowIndex>=5){
            shownRows = num;
        }
        // Each pass moves rows 2 to boardRows-1 up one and wraps row 1 to the bottom; row 0 never
        // moves. Running boardRows-1-num passes over those boardRows-1 rows is a net shift down
        // by num, so the emptied bottom rows wrap to the top. With boardRows 20 and num 2, 17
        // passes over 19 rows drop the stack by 2.
        while (rowIndex > 0) {
            for (int r = 1; r < AppConfig.boardRows-1; r++) {
                for (int j = 0; j < AppConfig.boardColumns; j++) {
                    int i = Shape.board[r+1][j];
                    Shape.board[r+1][j] = Shape.board[r][j];
                    Shape.board[r][j] = i;
                }
            }
            rowIndex--;
        }
        if(AppConfig.effectMusicOn){
            FeedbackToasts.playSound("blast");
        }
        GameSurfaceView.showMessage("发生地震，方块塌陷了"+shownRows+"行");
    }
    //倒立对称
    private static void triggerCollapse() {
        boolean bak = false;
        //扫描地图，找到第一块方块
        int r = 0;
        for(; r < AppConfig.boardRows; r++) {
            for(int j = 0; j < AppConfig.boardColumns; j++) {
                if(Shape.board[r][j] > 0) {
                    bak=true;
                    break;
                }
            }
            if(bak) {
                break;
            }
        }
        // Only runs when the highest filled row is at index 3 or lower; on an empty board r equals
        // boardRows and the loop does nothing.
        if(r>=3){//最高方块在第三行及以下才可以翻转
            //上下对称
            for (int ok = r; ok < r + (AppConfig.boardRows - r) / 2; ok++) {
                for (int i = 0; i < AppConfig.boardColumns; i++) {
                    int j = Shape.board[ok][i];
                    // Row ok is paired with row boardRows-1-(ok-r), so row r pairs with the
                    // bottom row; the loop stops at the middle, so each pair trades places once.
                    Shape.board[ok][i] = Shape.board[AppConfig.boardRows - ok + r - 1][i];
                    Shape.board[AppConfig.boardRows - ok + r - 1][i] = j;
                }
            }
            GameSurfaceView.showMessage("人品大衰，方块都变得陌生了");
        }
    }
}
